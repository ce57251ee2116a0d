package com.app.domain.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson

/**
 * Supertype of the API and database models. A model travels in a Bundle as its JSON text, so each
 * subclass only names its CREATOR:
 * `@JvmField val CREATOR = BaseEntity.creator(X::class.java)`.
 */
abstract class BaseEntity : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(Gson().toJson(this))
    }

    companion object {
        fun <T> creator(type: Class<T>): Parcelable.Creator<T> = object : Parcelable.Creator<T> {
            override fun createFromParcel(source: Parcel): T = Gson().fromJson(source.readString(), type)

            @Suppress("UNCHECKED_CAST")
            override fun newArray(size: Int): Array<T?> = java.lang.reflect.Array.newInstance(type, size) as Array<T?>
        }
    }
}
