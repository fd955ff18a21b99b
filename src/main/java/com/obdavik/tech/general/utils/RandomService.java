/*
 * One shared Random for inclusive integer ranges and for in-place array shuffles.
 */
package com.obdavik.tech.general.utils;

import java.util.Arrays;
import java.util.Collections;
import java.util.Random;

public class RandomService
{
    private static Random s_random = new Random();

    // both ends included
    public static int rand(int from, int to)
    {
        // Example: rand(1, 100) is 1 + nextInt(100), so 1..100. to must be at least from, since
        // nextInt rejects a bound of 0 or less.
        return from + s_random.nextInt(to - from + 1);
    }

    public static <T> void shuffle(T[] array)
    {
        // Arrays.asList is a view over the array, so shuffling the list reorders the array itself.
        Collections.shuffle(Arrays.asList(array), s_random);
    }
}
