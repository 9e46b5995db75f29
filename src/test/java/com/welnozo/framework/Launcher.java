/*
 * Has no assertions, so it passes unless the activity's setup throws. Its output is one line per
 * view, giving the class name and size and indented two spaces per level.
 */
package com.welnozo.framework;

import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// The README's start: launches App under Robolectric and prints the views that it put on screen.
@RunWith(RobolectricTestRunner.class)
public class Launcher {
    @Test
    public void start() {
        App app = Robolectric.buildActivity(App.class).setup().get();
        // The first child of the content frame is the root of the layout that App set.
        print(((ViewGroup) app.findViewById(android.R.id.content)).getChildAt(0), "");
    }

    private static void print(View view, String indent) {
        System.out.println(indent + view.getClass().getSimpleName() + " " + view.getWidth() + "x" + view.getHeight()
                + (view.getVisibility() == View.VISIBLE ? "" : " hidden"));
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
