// Stand-in for Google Mobile Ads' AdError: an error the ad stand-ins report.
package com.google.android.gms.ads;

public class AdError {
    private final int m_code;
    private final String m_message;

    public AdError(int code, String message) {
        m_code = code;
        m_message = message;
    }

    @Override
    public String toString() {
        return "AdError{code=" + m_code + ", message='" + m_message + "'}";
    }
}
