// Stand-in for Apache Cordova's Config (the app's Cordova fork is not served): the last parsed config.xml.
package org.apache.cordova;

public class Config {
    public static ConfigXmlParser parser;
}
