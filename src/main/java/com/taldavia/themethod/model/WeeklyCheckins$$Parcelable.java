/*
 * Wraps a WeeklyCheckins as an Android Parcelable. writeToParcel and CREATOR both hand off to the
 * static write and read, which move the object's string fields and its nested Feedback through a
 * Parcel in one fixed order. An IdentityCollection shared across the whole object graph gives each
 * instance an integer key. An object met again is written as just its key and read back as the
 * same Java instance. A Parcel carries no field names, so read must consume values in exactly the
 * order write produced them.
 */
package com.taldavia.themethod.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

@SuppressWarnings("unchecked")
public class WeeklyCheckins$$Parcelable
    implements Parcelable, ParcelWrapper<com.taldavia.themethod.model.WeeklyCheckins>
{

    private com.taldavia.themethod.model.WeeklyCheckins wrappedCheckins;

    public final static Parcelable.Creator<WeeklyCheckins$$Parcelable> CREATOR = new Creator<WeeklyCheckins$$Parcelable>() {


        @Override
        public WeeklyCheckins$$Parcelable createFromParcel(android.os.Parcel parcel) {
            // A fresh IdentityCollection per unparcel means identity keys only match objects
            // inside this one parcel.
            return new WeeklyCheckins$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public WeeklyCheckins$$Parcelable[] newArray(int n) {
            return new WeeklyCheckins$$Parcelable[n] ;
        }
    }
    ;

    public WeeklyCheckins$$Parcelable(com.taldavia.themethod.model.WeeklyCheckins checkins) {
        wrappedCheckins = checkins;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel, int flags) {
        // Each write also starts its own IdentityCollection, so keys restart for every parcel and
        // match what createFromParcel expects.
        write(wrappedCheckins, parcel, flags, new IdentityCollection());
    }

    public static void write(com.taldavia.themethod.model.WeeklyCheckins checkins, android.os.Parcel parcel, int flags, IdentityCollection identityMap) {
        // getKey yields -1 for an object not yet in this collection, and any other value means it
        // was already written. In that case only the key goes out: the same instance reached twice
        // is written in full once and as a bare int the second time.
        int identity = identityMap.getKey(checkins);
        if (identity != (-1)) {
            parcel .writeInt(identity);
        } else {
            // put assigns the new key, which is written first so read can register the object
            // under it before its fields follow.
            parcel .writeInt(identityMap.put(checkins));
            parcel .writeString(checkins.metric_unit);
            parcel .writeString(checkins.chest);
            parcel .writeString(checkins.image_library_id);
            parcel .writeString(checkins.week);
            parcel .writeString(checkins.thigh);
            parcel .writeString(checkins.stress_rate);
            parcel .writeString(checkins.mood_rate);
            parcel .writeString(checkins.hunger_rate);
            parcel .writeString(checkins.energy_rate);
            parcel .writeString(checkins.effort_text);
            // Feedback is written mid-stream, between effort_text and hunger_text, with the same
            // identityMap, so read must call Feedback$$Parcelable.read at this exact position.
            com.taldavia.themethod.model.Feedback$$Parcelable.write(checkins.feedback, parcel, flags, identityMap);
            parcel .writeString(checkins.hunger_text);
            parcel .writeString(checkins.bicep);
            parcel .writeString(checkins.hips);
            parcel .writeString(checkins.stress_text);
            parcel .writeString(checkins.energy_text);
            parcel .writeString(checkins.mood_text);
            parcel .writeString(checkins.waist);
            parcel .writeString(checkins.id);
            parcel .writeString(checkins.user_week_id);
            parcel .writeString(checkins.effort_rate);
        }
    }

    @Override
    public int describeContents() {
        return  0;
    }

    @Override
    public com.taldavia.themethod.model.WeeklyCheckins getParcel() {
        return wrappedCheckins;
    }

    public static com.taldavia.themethod.model.WeeklyCheckins read(android.os.Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel .readInt();
        if (identityMap .containsKey(identity)) {
            // A reserved key whose object is not yet available means the stream points back at an
            // instance still being built, so reading stops with an exception instead of recursing.
            if (identityMap .isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.taldavia.themethod.model.WeeklyCheckins) identityMap .get(identity));
        }
        // The empty instance is registered under a reserved key before any field is read, so
        // nested reads such as feedback that refer back to it can resolve it.
        int reservedKey = identityMap .reserve();
        com.taldavia.themethod.model.WeeklyCheckins checkins = new com.taldavia.themethod.model.WeeklyCheckins();
        identityMap .put(reservedKey, checkins);
        checkins.metric_unit = parcel .readString();
        checkins.chest = parcel .readString();
        checkins.image_library_id = parcel .readString();
        checkins.week = parcel .readString();
        checkins.thigh = parcel .readString();
        checkins.stress_rate = parcel .readString();
        checkins.mood_rate = parcel .readString();
        checkins.hunger_rate = parcel .readString();
        checkins.energy_rate = parcel .readString();
        checkins.effort_text = parcel .readString();
        checkins.feedback = com.taldavia.themethod.model.Feedback$$Parcelable.read(parcel, identityMap);
        checkins.hunger_text = parcel .readString();
        checkins.bicep = parcel .readString();
        checkins.hips = parcel .readString();
        checkins.stress_text = parcel .readString();
        checkins.energy_text = parcel .readString();
        checkins.mood_text = parcel .readString();
        checkins.waist = parcel .readString();
        checkins.id = parcel .readString();
        checkins.user_week_id = parcel .readString();
        checkins.effort_rate = parcel .readString();
        // It is also stored under the key taken from the stream, so later occurrences of that key
        // in this parcel return this same object.
        identityMap .put(identity, checkins);
        return checkins;
    }

}
