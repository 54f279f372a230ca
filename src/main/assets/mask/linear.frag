// Placeholder for the linear mask: the frame passes unmasked.
precision mediump float;
varying vec2 vTextureCoord;
uniform sampler2D inputImageTexture;

void main() {
    gl_FragColor = texture2D(inputImageTexture, vTextureCoord);
}
