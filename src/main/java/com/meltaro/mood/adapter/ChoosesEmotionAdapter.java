/*
 * Declares an empty class with no fields or methods.
 */
package com.meltaro.mood.adapter;

public class ChoosesEmotionAdapter {

}
