/*
 * Carries an ImageLibraries object through an Android Parcel. writeToParcel and CREATOR each start
 * a fresh IdentityCollection and call the static write and read, which keep one order: an identity
 * key, then the list size (or -1 for null), then each ImageLibrary through
 * ImageLibrary$$Parcelable with the same collection. The shared collection lets an instance seen
 * twice be written once and read back as the same object.
 */
package com.taldavia.themethod.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ImageLibraries$$Parcelable
    implements Parcelable, ParcelWrapper<com.taldavia.themethod.model.ImageLibraries>
{

    private com.taldavia.themethod.model.ImageLibraries imageLibraries$$0;

    public ImageLibraries$$Parcelable(com.taldavia.themethod.model.ImageLibraries imageLibraries$$2) {
        imageLibraries$$0 = imageLibraries$$2;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(imageLibraries$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(com.taldavia.themethod.model.ImageLibraries image_libraries$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identity$$1) {
        // -1 means this instance has not been written in the current pass; otherwise only its
        // existing key is written and the fields are skipped.
        int identity$$2 = identity$$1 .getKey(image_libraries$$1);
        if (identity$$2 != -1) {
            parcel$$1 .writeInt(identity$$2);
        } else {
            // put assigns a key and records the instance, so a later occurrence writes just that
            // key.
            parcel$$1 .writeInt(identity$$1 .put(image_libraries$$1));
            if (image_libraries$$1 .imageLibraries == null) {
                // -1 marks a null list, kept apart from size 0 for an empty list, so read can
                // restore null versus empty.
                parcel$$1 .writeInt(-1);
            } else {
                parcel$$1 .writeInt(image_libraries$$1 .imageLibraries.size());
                Iterator iterator$$0 = image_libraries$$1 .imageLibraries.iterator();
                while (iterator$$0 .hasNext()) {
                    ImageLibrary$$Parcelable.write(((ImageLibrary)((ImageLibrary) iterator$$0 .next())), parcel$$1 , flags$$0, identity$$1);
                }
            }
        }
    }

    public com.taldavia.themethod.model.ImageLibraries getParcel() {
        return imageLibraries$$0;
    }

    public static com.taldavia.themethod.model.ImageLibraries read(Parcel parcel$$2, IdentityCollection identity$$3) {
        int int$$0 = parcel$$2 .readInt();
        // A known key means the instance was already read. If the key is still only reserved, the
        // object is mid-construction and read throws instead of returning it.
        if (identity$$3 .containsKey(int$$0)) {
            if (identity$$3 .isReserved(int$$0)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.taldavia.themethod.model.ImageLibraries)((com.taldavia.themethod.model.ImageLibraries) identity$$3 .get(int$$0)));
        } else {
            // The new instance is registered before its list is read, and stored again under the
            // writer's key at the end so later references to that key return it.
            int int$$1 = identity$$3 .reserve();
            com.taldavia.themethod.model.ImageLibraries image_libraries$$0 = new com.taldavia.themethod.model.ImageLibraries();
            identity$$3 .put(int$$1, image_libraries$$0);
            int int$$2 = parcel$$2 .readInt();
            ArrayList arrayList$$0 = null;
            // Size -1 leaves the list null and 0 gives an empty ArrayList; for size 2 the loop
            // reads two ImageLibrary records in written order.
            if (int$$2 >= 0) {
                arrayList$$0 = new ArrayList(int$$2);
                int int$$3 = 0;
                while (int$$3 < int$$2) {
                    arrayList$$0 .add(ImageLibrary$$Parcelable.read(parcel$$2 , identity$$3));
                    int$$3++;
                }
            }
            image_libraries$$0 .imageLibraries = arrayList$$0;
            identity$$3 .put(int$$0, image_libraries$$0);
            return image_libraries$$0;
        }
    }

    public int describeContents() {
        return 0;
    }

    @SuppressWarnings("UnusedDeclaration")
    public final static Parcelable.Creator<ImageLibraries$$Parcelable> CREATOR = new Parcelable.Creator<ImageLibraries$$Parcelable>() {


        public ImageLibraries$$Parcelable createFromParcel(Parcel parcel$$3) {
            return new ImageLibraries$$Parcelable(read(parcel$$3, new IdentityCollection()));
        }

        public ImageLibraries$$Parcelable[] newArray(int size) {
            return new ImageLibraries$$Parcelable[size] ;
        }

    }
    ;

}
