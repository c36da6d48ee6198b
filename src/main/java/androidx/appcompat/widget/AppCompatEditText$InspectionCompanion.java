/*
 * Reports the background tint and the compound drawable tint of an AppCompatEditText to a view
 * inspector, each as a color list and a mode. mapProperties asks the PropertyMapper for one int id
 * per property and stores it. readProperties then pushes the widget's live values to the
 * PropertyReader under those ids, so the mapper call must come first.
 */
package androidx.appcompat.widget;

import ae.sun.font.FontManager$$ExternalSyntheticApiModelOutline0;

import android.view.inspector.InspectionCompanion;
import android.view.inspector.PropertyMapper;
import android.view.inspector.PropertyReader;

import androidx.appcompat.R;

/**
 * Inspection companion for androidx.appcompat.widget.AppCompatEditText.
 */
public final class AppCompatEditText$InspectionCompanion implements InspectionCompanion<AppCompatEditText> {
    /**
     * Enforces the order of calls: it becomes true only once all four ids are stored.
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
    public void readProperties(AppCompatEditText node, PropertyReader propertyReader) {
        // Without a prior mapping all the ids would still be zero, so the call throws the result
        // of m() rather than reading.
        if (!mPropertiesMapped) {
            throw FontManager$$ExternalSyntheticApiModelOutline0.m();
        }
        propertyReader.readObject(mBackgroundTintId, node.getBackgroundTintList());
        propertyReader.readObject(mBackgroundTintModeId, node.getBackgroundTintMode());
        propertyReader.readObject(mDrawableTintId, node.getCompoundDrawableTintList());
        propertyReader.readObject(mDrawableTintModeId, node.getCompoundDrawableTintMode());
    }
}
