/*
 * Connects an AppCompatToggleButton to a view inspector by naming four tint properties once and
 * then reading them on demand. mapProperties records the id the PropertyMapper gives each name,
 * tied to its R.attr attribute, and sets a flag last. readProperties refuses to run until that
 * flag is set. It then writes the background and compound drawable tint lists and modes under the
 * stored ids.
 */
package androidx.appcompat.widget;

import ae.sun.font.FontManager$$ExternalSyntheticApiModelOutline0;

import android.view.inspector.InspectionCompanion;
import android.view.inspector.PropertyMapper;
import android.view.inspector.PropertyReader;

import androidx.appcompat.R;

/**
 * Inspection companion for androidx.appcompat.widget.AppCompatToggleButton.
 */
public final class AppCompatToggleButton$InspectionCompanion implements
        InspectionCompanion<AppCompatToggleButton> {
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
        // Set after the four assignments, so if any mapObject call throws, later reads are still
        // refused.
        mPropertiesMapped = true;
    }

    @Override
    public void readProperties(AppCompatToggleButton node,
            PropertyReader propertyReader) {
        if (!mPropertiesMapped) {
            throw FontManager$$ExternalSyntheticApiModelOutline0.m();
        }
        propertyReader.readObject(mBackgroundTintId, node.getBackgroundTintList());
        propertyReader.readObject(mBackgroundTintModeId, node.getBackgroundTintMode());
        propertyReader.readObject(mDrawableTintId, node.getCompoundDrawableTintList());
        propertyReader.readObject(mDrawableTintModeId, node.getCompoundDrawableTintMode());
    }
}
