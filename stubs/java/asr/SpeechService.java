package asr;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the cloud speech recognition service that turns what is said or sung in a media
 * file into timed sentences (the editor's AI subtitles and lyrics), which can't be had. It
 * recognises no sound itself: it answers the transcript that lies beside the media file, the same
 * name with ".lrc" (lines "[mm:ss.xx]text", each sentence lasting until the next line), or no
 * sentence when there is none.
 */
public final class SpeechService {

    private static final Pattern LINE = Pattern.compile("\\[(\\d+):(\\d+(?:\\.\\d+)?)](.*)");

    private SpeechService() {
    }

    /**
     * One recognised sentence; times are ms from the start of the recognised part.
     */
    public static final class Sentence {
        public final int start;
        public final int end;
        public final String text;

        Sentence(int start, int end, String text) {
            this.start = start;
            this.end = end;
            this.text = text;
        }
    }

    /**
     * Whether a request can be sent.
     */
    public static boolean isAvailable() {
        return true;
    }

    /**
     * Recognises the part from start to end (ms of the file) of the media at path. Blocks; call it
     * off the main thread.
     */
    public static List<Sentence> recognize(String path, int start, int end) {
        List<Sentence> sentences = new ArrayList<>();
        int dot = path.lastIndexOf('.');
        File transcript = new File((dot > path.lastIndexOf('/') ? path.substring(0, dot) : path) + ".lrc");
        if (!transcript.isFile())
            return sentences;
        List<Integer> times = new ArrayList<>();
        List<String> texts = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new FileReader(transcript))) {
            String line;
            while ((line = reader.readLine()) != null) {
                Matcher m = LINE.matcher(line.trim());
                if (m.matches()) {
                    times.add((int) (Integer.parseInt(m.group(1)) * 60000 + Float.parseFloat(m.group(2)) * 1000));
                    texts.add(m.group(3).trim());
                }
            }
        } catch (IOException e) {
            return sentences;
        }
        for (int i = 0; i < times.size(); i++) {
            int from = Math.max(times.get(i), start);
            int to = Math.min(i + 1 < times.size() ? times.get(i + 1) : end, end);
            if (to > from && !texts.get(i).isEmpty())
                sentences.add(new Sentence(from - start, to - start, texts.get(i)));
        }
        return sentences;
    }
}
