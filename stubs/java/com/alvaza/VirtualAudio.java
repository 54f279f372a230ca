package com.alvaza;
public class VirtualAudio {}
