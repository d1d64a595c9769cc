/*
 * Live playback type; adds nothing to the base player contract.
 */
package com.draremex.academy.discover.player;

public interface ILivePlayer extends IPlayer {
}
