package com.jh.voiceannouncementcomponent.reflect;

/**
 * Opens the app's web view component; the same calls as the message component's JHWebReflection.
 */
public class JHWebReflection extends com.jh.cplusmessagecomponent.utils.JHWebReflection {
}
