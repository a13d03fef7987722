/*
 * Callbacks the bottom bar's buttons invoke on whoever implements them.
 */
package com.dalrerex.didabrowser;

public interface BottomInterface {
    void goTop();
    void refresh();
    void add();
    void share();
    void bookMark();
    void history();
    void setting();
    void exit();
    void screenshot();
}
