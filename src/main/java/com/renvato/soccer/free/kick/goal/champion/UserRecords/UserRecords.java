/*
 * Declares an empty class with no fields or methods.
 */
package com.renvato.soccer.free.kick.goal.champion.UserRecords;

public class UserRecords {
	
}
