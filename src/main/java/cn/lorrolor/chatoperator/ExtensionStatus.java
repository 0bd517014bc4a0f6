/*
 * Eight states: hidden, plain input, and panels for emoji, plus, voice, album and speech.
 */
package cn.lorrolor.chatoperator;

/**
 * What the input panel shows below the input line.
 */
enum ExtensionStatus {
    HIDE, INPUT, EMOJI, PLUS, VOICE, ALBUM, STT_EDIT, STT_SEND
}
