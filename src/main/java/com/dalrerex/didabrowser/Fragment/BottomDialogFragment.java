/*
 * Builds a bottom-sheet menu at run time from a fixed label array, one inflated row per label, and
 * routes each tap through onItem to the matching BottomInterface call. The caller must set the
 * interface and pass arguments holding the menu type before the view is built, since the type
 * decides which rows are enabled. Each tap closes the sheet first, then runs the action.
 */
package com.dalrerex.didabrowser.Fragment;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrerex.didabrowser.BottomInterface;
import com.dalrerex.didabrowser.Constants;
import com.dalrerex.didabrowser.R;

/**
 * The menu: one item per BottomInterface action. On the home page the items that need a page are
 * disabled.
 */
public class BottomDialogFragment extends DialogFragment {

    /**
     * Order matters: onItem maps each index to an action and the home check disables rows by
     * index, so moving a label means changing both places.
     */
    private static final String[] ITEMS = {"回到顶部", "刷新", "添加书签", "分享", "书签", "历史", "设置", "退出", "截图"};

    private BottomInterface bottomInterface;

    public void setBottomInterface(BottomInterface bottomInterface) {
        this.bottomInterface = bottomInterface;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Home is a plain string match on the argument; any other type value leaves every row
        // enabled.
        boolean home = Constants.BOTTOM_TYPE_HOME.equals(getArguments().getString(Constants.BOTTOM_TYPE));
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < ITEMS.length; i++) {
            // A final copy of i, so the click listener can capture it.
            final int which = i;
            TextView item = (TextView) inflater.inflate(R.layout.item_menu, layout, false);
            item.setText(ITEMS[i]);
            // Off home every row is enabled; on home indices 0, 1, 3 and 8 (goTop, refresh, share
            // and screenshot in onItem) are disabled, e.g. i = 2 gives true and i = 3 gives false.
            item.setEnabled(!home || !(i == 0 || i == 1 || i == 3 || i == 8));
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The sheet is dismissed before the action runs, so no action sees the menu
                    // still open.
                    dismiss();
                    onItem(which);
                }
            });
            layout.addView(item);
        }
        return layout;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Pins the dialog window to the bottom edge at full width and only as tall as its rows.
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void onItem(int which) {
        switch (which) {
            case 0:
                bottomInterface.goTop();
                break;
            case 1:
                bottomInterface.refresh();
                break;
            case 2:
                bottomInterface.add();
                break;
            case 3:
                bottomInterface.share();
                break;
            case 4:
                bottomInterface.bookMark();
                break;
            case 5:
                bottomInterface.history();
                break;
            case 6:
                bottomInterface.setting();
                break;
            case 7:
                bottomInterface.exit();
                break;
            // Index 8 lands here, and so would any index past the array.
            default:
                bottomInterface.screenshot();
                break;
        }
    }
}
