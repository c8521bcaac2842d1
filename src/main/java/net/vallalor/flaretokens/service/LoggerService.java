package net.vallalor.flaretokens.service;

/**
 * Held by ServiceHandler; nothing calls a member of it.
 */
public class LoggerService {
}
