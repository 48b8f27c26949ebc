/*
 * Two kinds of match event: a highlight or a goal.
 */
package com.briberel.goalalert.support;

public enum MatchEventType {

  HIGHLIGHT,
  GOAL
}
