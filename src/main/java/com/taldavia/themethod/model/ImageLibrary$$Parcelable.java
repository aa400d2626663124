/*
 * Lets an ImageLibrary travel inside a Parcel. write gives each instance a key from the
 * IdentityCollection: the first time it also writes the four strings id, week_id, week_name and
 * url, and a repeat writes only the key. read takes the key and either returns the instance
 * already built for it, or creates an ImageLibrary and fills it from the next four strings. The
 * fields are accessed directly, so they must stay visible within this package.
 */
package com.taldavia.themethod.model;

import android.os.Parcel;
import android.os.Parcelable;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper for ImageLibrary, in the form Parceler generates: an identity key, then the fields
 * in declaration order only when the instance is new.
 */
public class ImageLibrary$$Parcelable
    implements Parcelable, ParcelWrapper<com.taldavia.themethod.model.ImageLibrary>
{

    private com.taldavia.themethod.model.ImageLibrary imageLibrary$$0;

    public ImageLibrary$$Parcelable(com.taldavia.themethod.model.ImageLibrary imageLibrary$$2) {
        imageLibrary$$0 = imageLibrary$$2;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(imageLibrary$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(com.taldavia.themethod.model.ImageLibrary imageLibrary$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identity$$1) {
        // -1 means the instance is new to this collection.
        int identity$$2 = identity$$1 .getKey(imageLibrary$$1);
        if (identity$$2 != -1) {
            // Back-reference: a repeated instance costs one int, and reading it gives the same
            // object again.
            parcel$$1 .writeInt(identity$$2);
        } else {
            parcel$$1 .writeInt(identity$$1 .put(imageLibrary$$1));
            // Write order must match the readString order in read. For example, swapping week_id
            // and week_name here without doing the same there would load each value into the other
            // field.
            parcel$$1 .writeString(imageLibrary$$1 .id);
            parcel$$1 .writeString(imageLibrary$$1 .week_id);
            parcel$$1 .writeString(imageLibrary$$1 .week_name);
            parcel$$1 .writeString(imageLibrary$$1 .url);
        }
    }

    public com.taldavia.themethod.model.ImageLibrary getParcel() {
        return imageLibrary$$0;
    }

    public static com.taldavia.themethod.model.ImageLibrary read(Parcel parcel$$2, IdentityCollection identity$$3) {
        int int$$0 = parcel$$2 .readInt();
        if (identity$$3 .containsKey(int$$0)) {
            // A reserved key marks an instance whose fields are still being read, so it cannot be
            // returned.
            if (identity$$3 .isReserved(int$$0)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.taldavia.themethod.model.ImageLibrary)((com.taldavia.themethod.model.ImageLibrary) identity$$3 .get(int$$0)));
        } else {
            int int$$1 = identity$$3 .reserve();
            com.taldavia.themethod.model.ImageLibrary imageLibrary$$0 = new com.taldavia.themethod.model.ImageLibrary();
            // The new object is stored at a freshly reserved key before its fields are read.
            identity$$3 .put(int$$1, imageLibrary$$0);
            imageLibrary$$0 .id = parcel$$2 .readString();
            imageLibrary$$0 .week_id = parcel$$2 .readString();
            imageLibrary$$0 .week_name = parcel$$2 .readString();
            imageLibrary$$0 .url = parcel$$2 .readString();
            // It is then stored again under the parcel's own key, so later back-references with
            // that key return this same object.
            identity$$3 .put(int$$0, imageLibrary$$0);
            return imageLibrary$$0;
        }
    }

    public int describeContents() {
        // 0 because only ints and strings are written.
        return 0;
    }

    @SuppressWarnings("UnusedDeclaration")
    public final static Parcelable.Creator<ImageLibrary$$Parcelable> CREATOR = new Parcelable.Creator<ImageLibrary$$Parcelable>() {


        public ImageLibrary$$Parcelable createFromParcel(Parcel parcel$$3) {
            return new ImageLibrary$$Parcelable(read(parcel$$3, new IdentityCollection()));
        }

        public ImageLibrary$$Parcelable[] newArray(int size) {
            return new ImageLibrary$$Parcelable[size] ;
        }

    }
    ;

}
