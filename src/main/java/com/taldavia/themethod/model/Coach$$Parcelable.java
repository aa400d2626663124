/*
 * Lets a Coach travel inside a Parcel. write records each instance once per IdentityCollection: a
 * new instance gets a key followed by its five strings, and a repeat gets only its key. read
 * mirrors this. It returns the already-built instance for a known key, and otherwise builds a new
 * Coach from the next five strings. writeToParcel and CREATOR each start a fresh collection, so
 * sharing is tracked only within one top-level write or read.
 */
package com.taldavia.themethod.model;

import android.os.Parcel;
import android.os.Parcelable;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper for Coach, in the form Parceler generates: an identity key, then the fields
 * in declaration order only when the instance is new.
 */
public class Coach$$Parcelable
    implements Parcelable, ParcelWrapper<com.taldavia.themethod.model.Coach>
{

    private com.taldavia.themethod.model.Coach coach$$0;

    public Coach$$Parcelable(com.taldavia.themethod.model.Coach coach$$2) {
        coach$$0 = coach$$2;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(coach$$0, parcel$$0, flags, new IdentityCollection());
    }

    /**
     * Example: writing one Coach twice with the same collection writes key plus five strings, then
     * the key alone. Reading gives one Coach object for both.
     */
    public static void write(com.taldavia.themethod.model.Coach coach$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identity$$1) {
        // -1 means this collection has not seen the instance yet.
        int identity$$2 = identity$$1 .getKey(coach$$1);
        if (identity$$2 != -1) {
            parcel$$1 .writeInt(identity$$2);
        } else {
            parcel$$1 .writeInt(identity$$1 .put(coach$$1));
            // The strings go in this exact order, and read consumes them in the same order. Adding
            // or reordering a field means changing both methods.
            parcel$$1 .writeString(coach$$1 .first_name);
            parcel$$1 .writeString(coach$$1 .last_name);
            parcel$$1 .writeString(coach$$1 .img);
            parcel$$1 .writeString(coach$$1 .welcome_para);
            parcel$$1 .writeString(coach$$1 .welcome_img);
        }
    }

    public com.taldavia.themethod.model.Coach getParcel() {
        return coach$$0;
    }

    public static com.taldavia.themethod.model.Coach read(Parcel parcel$$2, IdentityCollection identity$$3) {
        int int$$0 = parcel$$2 .readInt();
        if (identity$$3 .containsKey(int$$0)) {
            // A reserved key belongs to an instance that is still being read, so returning it
            // would hand out a half-built object.
            if (identity$$3 .isReserved(int$$0)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.taldavia.themethod.model.Coach)((com.taldavia.themethod.model.Coach) identity$$3 .get(int$$0)));
        } else {
            int int$$1 = identity$$3 .reserve();
            com.taldavia.themethod.model.Coach coach$$0 = new com.taldavia.themethod.model.Coach();
            identity$$3 .put(int$$1, coach$$0);
            coach$$0 .first_name = parcel$$2 .readString();
            coach$$0 .last_name = parcel$$2 .readString();
            coach$$0 .img = parcel$$2 .readString();
            coach$$0 .welcome_para = parcel$$2 .readString();
            coach$$0 .welcome_img = parcel$$2 .readString();
            // Stored under the key read from the parcel, so a later back-reference carrying that
            // key returns this same Coach.
            identity$$3 .put(int$$0, coach$$0);
            return coach$$0;
        }
    }

    public int describeContents() {
        // 0 because the parcel holds only ints and strings.
        return 0;
    }

    @SuppressWarnings("UnusedDeclaration")
    public final static Parcelable.Creator<Coach$$Parcelable> CREATOR = new Parcelable.Creator<Coach$$Parcelable>() {


        public Coach$$Parcelable createFromParcel(Parcel parcel$$3) {
            return new Coach$$Parcelable(read(parcel$$3, new IdentityCollection()));
        }

        public Coach$$Parcelable[] newArray(int size) {
            return new Coach$$Parcelable[size] ;
        }

    }
    ;

}
