/** Stand-in for the unpublished Fragmentation library: only the members this app calls. */
package me.yokeyword.fragmentation.helper;

/** Receives exceptions reported by the library. */
public interface ExceptionHandler {
    void onException(Exception e);
}
