/* Own small replacement for the safe-parcel base, AbstractSafeParcelable, written from its callers. */
package r0;

import android.os.Parcelable;

public abstract class a_2 implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }
}
