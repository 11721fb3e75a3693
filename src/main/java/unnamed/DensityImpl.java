/*
 * Holds a display density and a font scale, and converts between pixels, dp and sp with them.
 * Pixel and dp conversions divide or multiply by density here, while sp and size conversions are
 * passed to DensityDefaults along with this instance. Equality and hashing use both floats.
 */
package unnamed;

public final class DensityImpl implements DensityScale
{
    public final float density;
    public final float fontScale;
    
    public DensityImpl(final float density, final float fontScale) {
        this.density = density;
        this.fontScale = fontScale;
    }
    
    @Override
    public final long pxToSp(final float px) {
        // Converts to dp first, then lets DensityDefaults turn the dp value into the long sp
        // result.
        return DensityDefaults.dpToSp(this, this.toDp(px));
    }
    
    @Override
    public final float intToDp(final int px) {
        // Example: a density of 2.0 turns 10 px into 5.0 dp, and dpToPx(5.0) gives 10.0 back.
        return px / this.getDensity();
    }
    
    @Override
    public final float toDp(final float px) {
        return px / this.getDensity();
    }
    
    @Override
    public final float getFontScale() {
        return this.fontScale;
    }
    
    @Override
    public final float dpToPx(final float dp) {
        return this.getDensity() * dp;
    }
    
    @Override
    public final float getDensity() {
        return this.density;
    }
    
    @Override
    public final int roundToPx(final float dp) {
        return DensityDefaults.roundToPx(this, dp);
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DensityImpl)) {
            return false;
        }
        final DensityImpl densityImpl = (DensityImpl)o;
        // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which matches
        // the floatToIntBits values used in hashCode.
        return Float.compare(this.density, densityImpl.density) == 0 && Float.compare(this.fontScale, densityImpl.fontScale) == 0;
    }
    
    @Override
    public final long dpSizeToSize(final long size) {
        return DensityDefaults.dpSizeToSize(size, this);
    }
    
    @Override
    public final int hashCode() {
        // Equals 31 * bits(density) + bits(fontScale).
        return Float.floatToIntBits(this.fontScale) + Float.floatToIntBits(this.density) * 31;
    }
    
    @Override
    public final float spToPx(final long sp) {
        return DensityDefaults.spToPx(sp, this);
    }
    
    @Override
    public final long sizeToDpSize(final long size) {
        return DensityDefaults.sizeToDpSize(size, this);
    }
    
    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder("DensityImpl(density=");
        sb.append(this.density);
        sb.append(", fontScale=");
        return StringBuilders.appendAndClose(sb, this.fontScale, ')');
    }
    
    @Override
    public final float spToDp(final long sp) {
        return DensityDefaults.spToDp(sp, this);
    }
}
