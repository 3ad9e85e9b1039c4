/*
 * Result callback in which implementers receive a message string through Error or through Success.
 */
package com.nortatra.tvradiojapan.Utils;

public interface MyHttpResponse {
    void Error(String msg);
    void Success(String msg);
}
