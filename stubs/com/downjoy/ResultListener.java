package com.downjoy;

/** Stand-in for the Downjoy channel SDK (sign-in and billing; not rebuilt). */
public interface ResultListener {
    void onResult(Object data);
}
