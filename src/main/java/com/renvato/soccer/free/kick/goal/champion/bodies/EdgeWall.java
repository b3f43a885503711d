/*
 * Declares an empty class with no fields, methods or behaviour.
 */
package com.renvato.soccer.free.kick.goal.champion.bodies;

public class EdgeWall {
}
