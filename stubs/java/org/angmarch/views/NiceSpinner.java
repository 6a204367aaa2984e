// Stand-in for the NiceSpinner library's NiceSpinner: only the members this app calls.
package org.angmarch.views;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.AdapterView;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Collections;
import java.util.List;

/** Shows the chosen item; a tap lists the items in a dialog and a choice selects one. */
public class NiceSpinner extends AppCompatTextView {
    private List<?> mItems = Collections.emptyList();
    private int mSelectedIndex;
    private AdapterView.OnItemClickListener mOnItemClickListener;

    public NiceSpinner(Context context) {
        this(context, null);
    }

    public NiceSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> showItems());
    }

    /** Keeps the list and shows its first item. */
    public <T> void attachDataSource(List<T> list) {
        mItems = list;
        mSelectedIndex = 0;
        setText(list.isEmpty() ? "" : String.valueOf(list.get(0)));
    }

    public void setSelectedIndex(int position) {
        mSelectedIndex = position;
        setText(String.valueOf(mItems.get(position)));
    }

    /** position is the index in the attached list. */
    public void addOnItemClickListener(AdapterView.OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    private void showItems() {
        if (mItems.isEmpty()) return;
        CharSequence[] names = new CharSequence[mItems.size()];
        for (int i = 0; i < names.length; i++) names[i] = String.valueOf(mItems.get(i));
        new AlertDialog.Builder(getContext()).setSingleChoiceItems(names, mSelectedIndex, (dialog, which) -> {
            dialog.dismiss();
            setSelectedIndex(which);
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(((AlertDialog) dialog).getListView(), this, which, which);
            }
        }).show();
    }
}
