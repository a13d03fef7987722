/** Stand-in for the Fragmentation library (not served by the registries here): only the members this app calls. */
package me.yokeyword.fragmentation.helper;

/** Receives exceptions reported by the library. */
public interface ExceptionHandler {
    void onException(Exception e);
}
