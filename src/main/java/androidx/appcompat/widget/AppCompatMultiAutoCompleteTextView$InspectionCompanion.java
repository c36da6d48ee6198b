/*
 * Lets a view inspector see four tint properties of an AppCompatMultiAutoCompleteTextView. Mapping
 * and reading are separate steps that share the id fields. mapProperties fills the ids from the
 * PropertyMapper and raises the flag. readProperties checks the flag, then hands each live value
 * to the PropertyReader under its id.
 */
package androidx.appcompat.widget;

import ae.sun.font.FontManager$$ExternalSyntheticApiModelOutline0;

import android.view.inspector.InspectionCompanion;
import android.view.inspector.PropertyMapper;
import android.view.inspector.PropertyReader;

import androidx.appcompat.R;

/**
 * Inspection companion for androidx.appcompat.widget.
 * AppCompatMultiAutoCompleteTextView.
 */
public final class AppCompatMultiAutoCompleteTextView$InspectionCompanion implements
        InspectionCompanion<AppCompatMultiAutoCompleteTextView> {
    private boolean mPropertiesMapped = false;
    /**
     * Each id is whatever mapObject returned for its name, and the same id must be passed back to
     * readObject for the value to land under that property.
     */
    private int mBackgroundTintId;
    private int mBackgroundTintModeId;
    private int mDrawableTintId;
    private int mDrawableTintModeId;

    @Override
    public void mapProperties(PropertyMapper propertyMapper) {
        mBackgroundTintId = propertyMapper.mapObject("backgroundTint", R.attr.backgroundTint);
        mBackgroundTintModeId = propertyMapper.mapObject("backgroundTintMode", R.attr.backgroundTintMode);
        mDrawableTintId = propertyMapper.mapObject("drawableTint", R.attr.drawableTint);
        mDrawableTintModeId = propertyMapper.mapObject("drawableTintMode", R.attr.drawableTintMode);
        mPropertiesMapped = true;
    }

    @Override
    public void readProperties(AppCompatMultiAutoCompleteTextView node,
            PropertyReader propertyReader) {
        if (!mPropertiesMapped) {
            throw FontManager$$ExternalSyntheticApiModelOutline0.m();
        }
        propertyReader.readObject(mBackgroundTintId, node.getBackgroundTintList());
        propertyReader.readObject(mBackgroundTintModeId, node.getBackgroundTintMode());
        // The two drawable properties take their values from the compound drawable tint list and
        // mode.
        propertyReader.readObject(mDrawableTintId, node.getCompoundDrawableTintList());
        propertyReader.readObject(mDrawableTintModeId, node.getCompoundDrawableTintMode());
    }
}
