package com.bravirex.fireworks.mychat.module.model;

/**
 * One accost voice: its id, content (the voice's URL) and status (0 under review), as a greeting.
 */
public class FireWorkAccostVoiceModel extends FireWorkPeizhiRespone {
}
