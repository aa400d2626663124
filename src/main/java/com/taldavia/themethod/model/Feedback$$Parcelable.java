/*
 * Lets a Feedback travel inside a Parcel, sharing repeated instances through an
 * IdentityCollection. The first time an instance is written, it gets a key followed by its four
 * strings; each later time, only the key is written. read returns the stored instance for a known
 * key, or builds a new Feedback from the next four strings. A fresh collection per writeToParcel
 * or createFromParcel limits sharing to one top-level operation.
 */
package com.taldavia.themethod.model;

import android.os.Parcel;
import android.os.Parcelable;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper for Feedback, in the form Parceler generates: an identity key, then the fields
 * in declaration order only when the instance is new.
 */
public class Feedback$$Parcelable
    implements Parcelable, ParcelWrapper<com.taldavia.themethod.model.Feedback>
{

    private com.taldavia.themethod.model.Feedback feedback$$0;

    public Feedback$$Parcelable(com.taldavia.themethod.model.Feedback feedback$$2) {
        feedback$$0 = feedback$$2;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(feedback$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(com.taldavia.themethod.model.Feedback feedback$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identity$$1) {
        // -1 means this instance has not yet been written with this collection.
        int identity$$2 = identity$$1 .getKey(feedback$$1);
        if (identity$$2 != -1) {
            // Only the key is written here; read maps it back to the Feedback it already built.
            parcel$$1 .writeInt(identity$$2);
        } else {
            parcel$$1 .writeInt(identity$$1 .put(feedback$$1));
            // Order matters: feedback_url, coachName, created, img. read takes them in the same
            // order, so any change must be mirrored there.
            parcel$$1 .writeString(feedback$$1 .feedback_url);
            parcel$$1 .writeString(feedback$$1 .coachName);
            parcel$$1 .writeString(feedback$$1 .created);
            parcel$$1 .writeString(feedback$$1 .img);
        }
    }

    public com.taldavia.themethod.model.Feedback getParcel() {
        return feedback$$0;
    }

    public static com.taldavia.themethod.model.Feedback read(Parcel parcel$$2, IdentityCollection identity$$3) {
        int int$$0 = parcel$$2 .readInt();
        if (identity$$3 .containsKey(int$$0)) {
            // A reserved key is an instance still under construction, which is reported as a loop
            // instead of being returned half-filled.
            if (identity$$3 .isReserved(int$$0)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.taldavia.themethod.model.Feedback)((com.taldavia.themethod.model.Feedback) identity$$3 .get(int$$0)));
        } else {
            int int$$1 = identity$$3 .reserve();
            com.taldavia.themethod.model.Feedback feedback$$0 = new com.taldavia.themethod.model.Feedback();
            identity$$3 .put(int$$1, feedback$$0);
            feedback$$0 .feedback_url = parcel$$2 .readString();
            feedback$$0 .coachName = parcel$$2 .readString();
            feedback$$0 .created = parcel$$2 .readString();
            feedback$$0 .img = parcel$$2 .readString();
            // Storing under the parcel's key lets a later back-reference with that key resolve to
            // this instance.
            identity$$3 .put(int$$0, feedback$$0);
            return feedback$$0;
        }
    }

    public int describeContents() {
        return 0;
    }

    @SuppressWarnings("UnusedDeclaration")
    public final static Parcelable.Creator<Feedback$$Parcelable> CREATOR = new Parcelable.Creator<Feedback$$Parcelable>() {


        public Feedback$$Parcelable createFromParcel(Parcel parcel$$3) {
            return new Feedback$$Parcelable(read(parcel$$3, new IdentityCollection()));
        }

        public Feedback$$Parcelable[] newArray(int size) {
            return new Feedback$$Parcelable[size] ;
        }

    }
    ;

}
