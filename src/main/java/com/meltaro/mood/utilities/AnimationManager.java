/*
 * Declares an empty class that has no members.
 */
package com.meltaro.mood.utilities;

public class AnimationManager {
}
