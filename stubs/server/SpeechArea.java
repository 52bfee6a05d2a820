// Part of the replacement of the app's server (stubs/server), which can't be had here.
package server;

import graphql.schema.DataFetchingEnvironment;
import graphql.schema.idl.RuntimeWiring;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.TimeUnit;

/**
 * Text to speech (service /speech/): turns the text into a WAV file with espeak-ng (Debian package
 * espeak-ng; voice "ar" or "fr" from the request's language), serves it under /speech/audio/ and
 * answers its URL. The same text in the same voice is made once.
 */
public class SpeechArea implements Area {

    @Override
    public void wire(RuntimeWiring.Builder wiring, Store store) {
        wiring.type("Query", t -> t.dataFetcher("textToSpeech", this::speak));
    }

    private Object speak(DataFetchingEnvironment env) throws IOException, InterruptedException {
        String text = env.getArgument("text");
        String voice = Store.lang(env);
        if (text == null || text.isBlank()) {
            throw new AppError(3, "ar".equals(voice) ? "النص فارغ" : "Texte vide");
        }
        String path = "/speech/audio/" + hash(voice + "\n" + text) + ".wav";
        if (Files.get(path) == null) {
            Path wav = java.nio.file.Files.createTempFile("speech", ".wav");
            try {
                Process p = new ProcessBuilder("espeak-ng", "-w", wav.toString(), "-v", voice, "--stdin")
                        .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
                try (OutputStream in = p.getOutputStream()) {
                    in.write(text.getBytes(StandardCharsets.UTF_8));
                }
                if (!p.waitFor(60, TimeUnit.SECONDS) || p.exitValue() != 0) {
                    p.destroyForcibly();
                    throw new AppError(500, "espeak-ng failed");
                }
                Files.put(path, java.nio.file.Files.readAllBytes(wav), "audio/wav");
            } finally {
                java.nio.file.Files.deleteIfExists(wav);
            }
        }
        return Store.map("audioUrl", "http://" + env.getGraphQlContext().get("host") + path);
    }

    private static String hash(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(s.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
