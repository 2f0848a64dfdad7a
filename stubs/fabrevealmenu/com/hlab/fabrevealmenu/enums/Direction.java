package com.hlab.fabrevealmenu.enums;

/**
 * Stand-in for the direction enum of HarinTrivedi's FABRevealMenu (com.hlab.fabrevealmenu), which
 * no package registry serves here: the side of the anchor button on which the menu opens.
 */
public enum Direction {
    UP, DOWN, LEFT, RIGHT
}
