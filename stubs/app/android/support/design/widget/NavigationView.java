/*
 * Stand-in for the design library's NavigationView, under the names the app calls: a vertical list
 * of the items of the menu that the layout names (app:menu), each a CheckedTextView that shows
 * whether its item is checked and hands a tap to the item-selected listener.
 */
package android.support.design.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;

import com.dorvivio.android.font.pal.round.R;

public class NavigationView extends LinearLayout {
    private final Menu menu;
    private a listener;

    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        menu = new PopupMenu(context, this).getMenu();
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.NavigationView);
        new MenuInflater(context).inflate(array.getResourceId(R.styleable.NavigationView_menu, 0), menu);
        array.recycle();
        for (int i = 0; i < menu.size(); i++) {
            final MenuItem item = menu.getItem(i);
            CheckedTextView itemView = new CheckedTextView(context);
            itemView.setText(item.getTitle());
            itemView.setPadding(48, 32, 48, 32);
            itemView.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    if (listener != null) {
                        listener.a(item);
                    }
                    showChecked();
                }
            });
            addView(itemView);
        }
    }

    private void showChecked() {
        for (int i = 0; i < menu.size(); i++) {
            ((CheckedTextView) getChildAt(i)).setChecked(menu.getItem(i).isChecked());
        }
    }

    public void setNavigationItemSelectedListener(a listener) {
        this.listener = listener;
    }

    public void setItemTextColor(ColorStateList colors) {
        for (int i = 0; i < getChildCount(); i++) {
            ((CheckedTextView) getChildAt(i)).setTextColor(colors);
        }
    }

    /** A listener for the item that is chosen. */
    public interface a {
        boolean a(MenuItem item);
    }
}
