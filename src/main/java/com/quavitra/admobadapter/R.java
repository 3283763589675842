package com.quavitra.admobadapter;

public final class R
{
    private R()
    {
    }
}
