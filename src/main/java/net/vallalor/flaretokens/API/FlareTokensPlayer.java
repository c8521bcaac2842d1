package net.vallalor.flaretokens.API;

/**
 * Has no fields or methods, so it holds no player state.
 */
public class FlareTokensPlayer {
}
