/*
 * Carries a Page through an Android Parcel as an identity key followed by the single page int.
 * write sends only the key when the IdentityCollection already knows the instance. read returns
 * the registered instance for a known key, and otherwise builds a new Page and registers it.
 * writeToParcel and CREATOR each start with a new collection.
 */
package com.taldavia.themethod.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Page$$Parcelable
    implements Parcelable, ParcelWrapper<com.taldavia.themethod.model.Page>
{

    private com.taldavia.themethod.model.Page page$$0;

    public Page$$Parcelable(com.taldavia.themethod.model.Page page$$2) {
        page$$0 = page$$2;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(page$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(com.taldavia.themethod.model.Page page$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identity$$1) {
        int identity$$2 = identity$$1 .getKey(page$$1);
        // A repeat of an instance already written in this pass costs one int.
        if (identity$$2 != -1) {
            parcel$$1 .writeInt(identity$$2);
        } else {
            parcel$$1 .writeInt(identity$$1 .put(page$$1));
            parcel$$1 .writeInt(page$$1 .page);
        }
    }

    public com.taldavia.themethod.model.Page getParcel() {
        return page$$0;
    }

    public static com.taldavia.themethod.model.Page read(Parcel parcel$$2, IdentityCollection identity$$3) {
        int int$$0 = parcel$$2 .readInt();
        if (identity$$3 .containsKey(int$$0)) {
            // A reserved key means the Page is being read inside its own construction, so read
            // throws instead of returning a partial object.
            if (identity$$3 .isReserved(int$$0)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.taldavia.themethod.model.Page)((com.taldavia.themethod.model.Page) identity$$3 .get(int$$0)));
        } else {
            int int$$1 = identity$$3 .reserve();
            com.taldavia.themethod.model.Page page$$0 = new com.taldavia.themethod.model.Page();
            identity$$3 .put(int$$1, page$$0);
            // Read in the same position where write put it, right after the key.
            page$$0 .page = parcel$$2 .readInt();
            identity$$3 .put(int$$0, page$$0);
            return page$$0;
        }
    }

    public int describeContents() {
        return 0;
    }

    @SuppressWarnings("UnusedDeclaration")
    public final static Parcelable.Creator<Page$$Parcelable> CREATOR = new Parcelable.Creator<Page$$Parcelable>() {


        public Page$$Parcelable createFromParcel(Parcel parcel$$3) {
            return new Page$$Parcelable(read(parcel$$3, new IdentityCollection()));
        }

        public Page$$Parcelable[] newArray(int size) {
            return new Page$$Parcelable[size] ;
        }

    }
    ;

}
