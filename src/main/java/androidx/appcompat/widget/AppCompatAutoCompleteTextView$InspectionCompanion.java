/*
 * Exposes four tint settings of an AppCompatAutoCompleteTextView to a view inspector.
 * mapProperties registers each name and attribute with the PropertyMapper and keeps the int id it
 * returns. readProperties later reports the widget's current values under those ids. The ids and
 * the mapped flag are state shared between the two calls, so mapping must happen first.
 */
package androidx.appcompat.widget;

import ae.sun.font.FontManager$$ExternalSyntheticApiModelOutline0;

import android.view.inspector.InspectionCompanion;
import android.view.inspector.PropertyMapper;
import android.view.inspector.PropertyReader;

import androidx.appcompat.R;

/**
 * Inspection companion for androidx.appcompat.widget.AppCompatAutoCompleteTextView.
 */
public final class AppCompatAutoCompleteTextView$InspectionCompanion implements
        InspectionCompanion<AppCompatAutoCompleteTextView> {
    /**
     * Stays false until every mapObject call has returned, so a read never uses ids still at their
     * default of zero.
     */
    private boolean mPropertiesMapped = false;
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
    public void readProperties(AppCompatAutoCompleteTextView node,
            PropertyReader propertyReader) {
        // Reading before mapping throws whatever m() returns instead of passing unmapped ids to
        // the reader.
        if (!mPropertiesMapped) {
            throw FontManager$$ExternalSyntheticApiModelOutline0.m();
        }
        propertyReader.readObject(mBackgroundTintId, node.getBackgroundTintList());
        propertyReader.readObject(mBackgroundTintModeId, node.getBackgroundTintMode());
        propertyReader.readObject(mDrawableTintId, node.getCompoundDrawableTintList());
        propertyReader.readObject(mDrawableTintModeId, node.getCompoundDrawableTintMode());
    }
}
