/*
 * Checks that rand(1, 3) includes both ends: 1000 draws must produce exactly the set {1, 2, 3}.
 */
package com.obdavik.tech.general.utils;

import static org.junit.Assert.assertEquals;

import java.util.Set;
import java.util.TreeSet;

import org.junit.Test;

public class RandomServiceTest
{
    @Test
    public void randGivesBothEndsAndNothingBeyond()
    {
        Set<Integer> drawn = new TreeSet<Integer>();
        for (int i = 0; i < 1000; i++)
            drawn.add(RandomService.rand(1, 3));
        assertEquals(Set.of(1, 2, 3), drawn);
    }
}
