/*
 * Writes a User and its nested Coach into an Android Parcel and reads them back. writeToParcel and
 * the CREATOR each open a fresh IdentityCollection and pass it through the static write or read
 * into Coach$$Parcelable, so a Coach object reached twice in one pass is written once and read
 * back as one object. The parcel layout is a key, eleven strings, the Coach, then three booleans
 * as ints; write and read must keep this exact order.
 */
package com.taldavia.themethod.model;

import android.os.Parcel;
import android.os.Parcelable;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper for User, in the form Parceler generates: an identity key, then the fields
 * in declaration order only when the instance is new.
 */
public class User$$Parcelable
    implements Parcelable, ParcelWrapper<com.taldavia.themethod.model.User>
{

    private com.taldavia.themethod.model.User user$$0;

    public User$$Parcelable(com.taldavia.themethod.model.User user$$2) {
        user$$0 = user$$2;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(user$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(com.taldavia.themethod.model.User user$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identity$$1) {
        // A getKey result of -1 means this User is new to the pass, so its key and every field
        // follow; otherwise only its earlier key is written.
        int identity$$2 = identity$$1 .getKey(user$$1);
        if (identity$$2 != -1) {
            parcel$$1 .writeInt(identity$$2);
        } else {
            parcel$$1 .writeInt(identity$$1 .put(user$$1));
            parcel$$1 .writeString(user$$1 .id);
            parcel$$1 .writeString(user$$1 .access_token);
            parcel$$1 .writeString(user$$1 .first_name);
            parcel$$1 .writeString(user$$1 .last_name);
            parcel$$1 .writeString(user$$1 .email);
            parcel$$1 .writeString(user$$1 .body_image);
            parcel$$1 .writeString(user$$1 .gender);
            parcel$$1 .writeString(user$$1 .dob);
            parcel$$1 .writeString(user$$1 .metric_unit);
            parcel$$1 .writeString(user$$1 .current_step);
            parcel$$1 .writeString(user$$1 .start_at);
            Coach$$Parcelable.write(user$$1 .coach, parcel$$1 , flags$$0, identity$$1);
            // Booleans travel as ints: true becomes 1 and false becomes 0, and the read side maps
            // only 1 back to true.
            parcel$$1 .writeInt((user$$1 .can_send_request? 1 : 0));
            parcel$$1 .writeInt((user$$1 .is_archived? 1 : 0));
            parcel$$1 .writeInt((user$$1 .is_subscription_expired? 1 : 0));
        }
    }

    public com.taldavia.themethod.model.User getParcel() {
        return user$$0;
    }

    public static com.taldavia.themethod.model.User read(Parcel parcel$$2, IdentityCollection identity$$3) {
        int int$$0 = parcel$$2 .readInt();
        if (identity$$3 .containsKey(int$$0)) {
            // A key that is present but still reserved belongs to a User whose fields are still
            // being read, so no finished object exists to return.
            if (identity$$3 .isReserved(int$$0)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.taldavia.themethod.model.User)((com.taldavia.themethod.model.User) identity$$3 .get(int$$0)));
        } else {
            // The empty User is registered under a reserved slot before its fields, including the
            // nested Coach, are read, and under the parcel's key once it is complete.
            int int$$1 = identity$$3 .reserve();
            com.taldavia.themethod.model.User user$$0 = new com.taldavia.themethod.model.User();
            identity$$3 .put(int$$1, user$$0);
            user$$0 .id = parcel$$2 .readString();
            user$$0 .access_token = parcel$$2 .readString();
            user$$0 .first_name = parcel$$2 .readString();
            user$$0 .last_name = parcel$$2 .readString();
            user$$0 .email = parcel$$2 .readString();
            user$$0 .body_image = parcel$$2 .readString();
            user$$0 .gender = parcel$$2 .readString();
            user$$0 .dob = parcel$$2 .readString();
            user$$0 .metric_unit = parcel$$2 .readString();
            user$$0 .current_step = parcel$$2 .readString();
            user$$0 .start_at = parcel$$2 .readString();
            user$$0 .coach = Coach$$Parcelable.read(parcel$$2 , identity$$3);
            user$$0 .can_send_request = (parcel$$2 .readInt() == 1);
            user$$0 .is_archived = (parcel$$2 .readInt() == 1);
            user$$0 .is_subscription_expired = (parcel$$2 .readInt() == 1);
            identity$$3 .put(int$$0, user$$0);
            return user$$0;
        }
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up a public static CREATOR on a Parcelable class, so this field is needed even
     * though no code here reads it.
     */
    @SuppressWarnings("UnusedDeclaration")
    public final static Parcelable.Creator<User$$Parcelable> CREATOR = new Parcelable.Creator<User$$Parcelable>() {


        public User$$Parcelable createFromParcel(Parcel parcel$$3) {
            return new User$$Parcelable(read(parcel$$3, new IdentityCollection()));
        }

        public User$$Parcelable[] newArray(int size) {
            return new User$$Parcelable[size] ;
        }

    }
    ;

}
