package com.evlaza.unitygame.binding;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ViewDataBindingTest {
    private static final int NAME_ID = 42;

    /** A binding in the generated style: slot 1 shows the observable text, slot 2 is found by id. */
    static class TextBinding extends ViewDataBinding {
        private static final SparseIntArray sViewsWithIds = new SparseIntArray();
        static {
            sViewsWithIds.put(NAME_ID, 2);
        }
        final Object[] views;
        ObservableField<String> text;
        boolean dirty;
        int runs;

        TextBinding(View root) {
            super(null, root, 1);
            views = mapBindings(null, root, 3, null, sViewsWithIds);
            setRootTag(root);
            invalidateAll();
        }

        @Override
        public void invalidateAll() {
            dirty = true;
            requestRebind();
        }

        @Override
        public boolean hasPendingBindings() {
            return dirty;
        }

        @Override
        public boolean setVariable(int variableId, Object value) {
            return false;
        }

        @Override
        protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            dirty = true;
            return true;
        }

        @Override
        protected void executeBindings() {
            dirty = false;
            runs++;
            updateRegistration(0, text);
            ((TextView) views[1]).setText(text == null ? null : text.get());
        }
    }

    @Test
    public void mapsTaggedViewsAndRebindsWhenARegisteredObservableChanges() {
        Context context = RuntimeEnvironment.getApplication();
        LinearLayout root = new LinearLayout(context);
        root.setTag("layout/test_0");
        TextView label = new TextView(context);
        label.setTag("binding_1");
        FrameLayout group = new FrameLayout(context);
        View name = new View(context);
        name.setId(NAME_ID);
        group.addView(name);
        root.addView(label);
        root.addView(group);

        TextBinding binding = new TextBinding(root);
        assertArrayEquals(new Object[] {root, label, name}, binding.views);

        ObservableField<String> text = new ObservableField<>();
        text.set("a");
        binding.text = text;
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("a", label.getText().toString());

        text.set("b");
        text.set("c");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("c", label.getText().toString());
        assertEquals(2, binding.runs);
    }
}
