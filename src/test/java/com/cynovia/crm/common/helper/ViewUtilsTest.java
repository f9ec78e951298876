package com.cynovia.crm.common.helper;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ViewUtilsTest {

    /** The fuel-selection screen dims the payment methods a Group names, and only those. */
    @Test
    public void dimReferencedViewsDimsOnlyTheGroupsViews() {
        ConstraintLayout root = new ConstraintLayout(ApplicationProvider.getApplicationContext());
        View first = new View(root.getContext());
        View second = new View(root.getContext());
        View other = new View(root.getContext());
        first.setId(View.generateViewId());
        second.setId(View.generateViewId());
        other.setId(View.generateViewId());
        root.addView(first);
        root.addView(second);
        root.addView(other);
        Group group = new Group(root.getContext());
        root.addView(group);
        group.setReferencedIds(new int[] {first.getId(), second.getId(), View.generateViewId()});

        ViewUtils.dimReferencedViews(group);

        assertEquals(0.5f, first.getAlpha(), 0f);
        assertEquals(0.5f, second.getAlpha(), 0f);
        assertEquals(1f, other.getAlpha(), 0f);
    }
}
