package server;

/*
 * Part of the stand-in for the app's backend (StandInServer): the AI text of its replies, built from the
 * text each request carries.
 */

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/**
 * No served library writes text, so every reply is built from the text the
 * request carries by plain rules chosen by the command the app puts before it ("<command>: \"<text>\"",
 * see AIRequestHelper): summarize keeps the weightiest sentences, shorter drops filler and sentences,
 * key points and action items become bullets, translate goes to apertium, and so on.
 */
final class Writer {
    static final Set<String> STOP = Set.of("the", "a", "an", "and", "or", "but", "of", "to", "in", "on", "at", "for", "with",
            "is", "are", "was", "were", "be", "been", "being", "it", "its", "this", "that", "these", "those", "as", "by", "from",
            "we", "you", "i", "he", "she", "they", "our", "your", "my", "their", "his", "her", "will", "can", "do", "does", "did",
            "not", "no", "so", "if", "then", "than", "there", "here", "have", "has", "had", "about", "into", "also", "just", "very",
            "what", "which", "who", "how", "when", "where", "why", "please", "me", "us", "them", "all", "any", "some", "more",
            "most", "would", "could", "should", "may", "might", "must", "shall", "get", "got", "out", "up", "one", "too");
    static final Set<String> FILLER = Set.of("very", "really", "just", "basically", "actually", "quite", "simply", "totally",
            "literally", "definitely", "certainly", "extremely", "rather", "somewhat", "truly", "pretty", "fairly", "honestly");
    static final Pattern ACTION = Pattern.compile("(?i)\\b(need(s)? to|must|should|have to|has to|to-?do|remember|don't forget|deadline|due|"
            + "call|e-?mail|send|buy|book|schedule|follow up|review|prepare|finish|submit|fix|update|check|ask|plan|pay|meet)\\b");
    static final String[][] SIMPLER = {{"utilize", "use"}, {"approximately", "about"}, {"commence", "start"}, {"terminate", "end"},
            {"purchase", "buy"}, {"assist", "help"}, {"sufficient", "enough"}, {"numerous", "many"}, {"additional", "more"},
            {"demonstrate", "show"}, {"facilitate", "help"}, {"obtain", "get"}, {"require", "need"}, {"regarding", "about"},
            {"subsequently", "later"}, {"therefore", "so"}, {"however", "but"}, {"nevertheless", "still"}, {"individuals", "people"},
            {"prior to", "before"}, {"in order to", "to"}, {"endeavor", "try"}, {"objective", "goal"}, {"consequently", "so"},
            {"initiate", "begin"}, {"inquire", "ask"}, {"comprehend", "understand"}, {"frequently", "often"}, {"modify", "change"}};
    static final String[][] CONTRACTIONS = {{"don't", "do not"}, {"can't", "cannot"}, {"won't", "will not"}, {"it's", "it is"},
            {"I'm", "I am"}, {"we're", "we are"}, {"you're", "you are"}, {"isn't", "is not"}, {"aren't", "are not"},
            {"let's", "let us"}, {"didn't", "did not"}, {"we'll", "we will"}, {"I'll", "I will"}};
    static final String[][] INFORMAL = {{"hi", "hello"}, {"hey", "hello"}, {"thanks", "thank you"}, {"ok", "agreed"},
            {"okay", "agreed"}, {"gonna", "going to"}, {"wanna", "want to"}, {"yeah", "yes"}, {"guys", "everyone"},
            {"stuff", "materials"}, {"a lot of", "many"}, {"kids", "children"}};
    static final String[][] SPELLING = {{"teh", "the"}, {"recieve", "receive"}, {"seperate", "separate"}, {"definately", "definitely"},
            {"occured", "occurred"}, {"untill", "until"}, {"wich", "which"}, {"dont", "don't"}, {"doesnt", "doesn't"}, {"cant", "can't"},
            {"wont", "won't"}, {"im", "I'm"}, {"ive", "I've"}, {"i", "I"}, {"alot", "a lot"}, {"thier", "their"}, {"becuase", "because"},
            {"tommorow", "tomorrow"}, {"accomodate", "accommodate"}, {"adress", "address"}, {"begining", "beginning"}};
    static final Pattern HEDGE = Pattern.compile("(?i)\\b(i think|i believe|i guess|maybe|perhaps|kind of|sort of|probably|it seems that|possibly)\\s*,?\\s*");
    static final String[][] KINDS = {{"translate", "translat"}, {"title", "title"}, {"shorter", "shorter", "shorten", "concise"},
            {"longer", "longer", "lengthen", "expand"}, {"keypoints", "key point"}, {"summary", "summar", "voice note", "recap"},
            {"grammar", "grammar", "spelling"}, {"actions", "action item"}, {"explain", "explain"}, {"tone", " tone"},
            {"simplify", "simplif"}, {"format", "format", "optimiz"}};

    // ---- text pieces ----

    static String plain(String html) {
        return html.replaceAll("(?i)<br\\s*/?>|</p>|</li>", "\n").replaceAll("<[^>]+>", " ").replace("&nbsp;", " ")
                .replace("&amp;", "&").replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&#39;", "'")
                .replaceAll("[ \\t]+", " ").replaceAll(" *\\n *", "\n").trim();
    }

    /** A note's text as the app sends it for a quiz or flashcards: a JSON list of {value, checked} rows, or plain text. */
    static String contentText(String content) {
        try {
            JsonObject note = new JsonObject();
            note.add("content", JsonParser.parseString(content).getAsJsonArray());
            return noteText(note);
        } catch (RuntimeException e) {
            return plain(content);
        }
    }

    static List<String> sentences(String text) {
        List<String> out = new ArrayList<>();
        for (String s : plain(text).split("(?<=[.!?])\\s+|\\n+")) if (!s.isBlank()) out.add(s.trim());
        return out;
    }

    static List<String> words(String text) {
        List<String> out = new ArrayList<>();
        Matcher m = Pattern.compile("[\\p{L}\\p{N}']+").matcher(text.toLowerCase(Locale.ROOT));
        while (m.find()) out.add(m.group());
        return out;
    }

    static boolean key(String w) {
        return w.length() > 2 && !STOP.contains(w) && !w.matches("\\d+");
    }

    /** Content words by frequency, ties in order of first use. */
    static List<String> keywords(String text, int n) {
        Map<String, Integer> freq = new LinkedHashMap<>();
        for (String w : words(text)) if (key(w)) freq.merge(w, 1, Integer::sum);
        return freq.entrySet().stream().sorted((a, b) -> b.getValue() - a.getValue()).limit(n).map(Map.Entry::getKey).toList();
    }

    /** Up to n sentences, each with its longest content word not yet picked: {word, sentence}. */
    static List<String[]> terms(List<String> sentences, int n) {
        List<String[]> out = new ArrayList<>();
        Set<String> used = new HashSet<>();
        for (String s : sentences) {
            if (out.size() == n) break;
            words(s).stream().filter(Writer::key).filter(w -> !used.contains(w)).max(Comparator.comparingInt(String::length))
                    .ifPresent(w -> { used.add(w); out.add(new String[]{w, s}); });
        }
        return out;
    }

    /** The sentences whose words recur most in the whole text, kept in their order. */
    static List<String> weightiest(List<String> sentences, int k) {
        Map<String, Integer> freq = new HashMap<>();
        sentences.forEach(s -> words(s).stream().filter(Writer::key).forEach(w -> freq.merge(w, 1, Integer::sum)));
        List<Integer> order = new ArrayList<>();
        for (int i = 0; i < sentences.size(); i++) order.add(i);
        order.sort(Comparator.comparingDouble(i -> -score(sentences.get(i), freq) * (1 + 1.0 / (i + 1))));
        return order.subList(0, Math.min(k, order.size())).stream().sorted().map(sentences::get).toList();
    }

    static double score(String s, Map<String, Integer> freq) {
        List<String> w = words(s);
        return w.stream().filter(Writer::key).mapToInt(x -> freq.getOrDefault(x, 0)).sum() / (1 + Math.sqrt(w.size()));
    }

    static String capital(String s) {
        return s.isEmpty() ? s : Character.toUpperCase(s.charAt(0)) + s.substring(1);
    }

    static String bare(String s) {
        return s.replaceAll("[.!?;:,]+$", "").trim();
    }

    static String bullets(List<String> items, String mark) {
        return items.stream().map(s -> mark + bare(s)).collect(Collectors.joining("\n"));
    }

    static String replaceWords(String text, String[][] pairs, boolean forward) {
        for (String[] p : pairs) {
            String from = forward ? p[0] : p[1], to = forward ? p[1] : p[0];
            Matcher m = Pattern.compile("(?i)\\b" + Pattern.quote(from) + "\\b").matcher(text);
            StringBuilder sb = new StringBuilder();
            while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(Character.isUpperCase(m.group().charAt(0)) ? capital(to) : to));
            text = m.appendTail(sb).toString();
        }
        return text;
    }

    static String joinText(JsonArray segments) {
        List<String> parts = new ArrayList<>();
        segments.forEach(s -> parts.add(s.getAsJsonObject().get("text").getAsString()));
        return String.join(" ", parts);
    }

    static String noteText(JsonObject note) {
        StringBuilder sb = new StringBuilder();
        if (note.has("title")) sb.append(note.get("title").getAsString()).append(".\n");
        for (JsonElement c : note.getAsJsonArray("content")) {
            JsonElement v = c.isJsonObject() ? c.getAsJsonObject().get("value") : c;
            if (v != null && !v.isJsonNull()) sb.append(plain(v.getAsString())).append('\n');
        }
        return sb.toString();
    }

    // ---- note commands ----

    static String kind(String command) {
        String c = " " + command.toLowerCase(Locale.ROOT);
        for (String[] k : KINDS) for (int i = 1; i < k.length; i++) if (c.contains(k[i])) return k[0];
        return null;
    }

    /** Reply to a note command; imageText is what tesseract read in an attached image, or null. */
    static String command(String prompt, String imageText) {
        String cmd = "", text = prompt.trim();
        Matcher m = Pattern.compile("(?s)^(.{0,300}?):\\s*(?:\"(.*)\"|(\\[.*\\]))\\s*$").matcher(text);
        Matcher loose = Pattern.compile("(?s)^([^:\\n]{3,120}):\\s+(.+)$").matcher(text);
        if (m.matches()) {
            cmd = m.group(1);
            text = m.group(2) != null ? m.group(2) : listText(m.group(3));
        } else if (loose.matches() && kind(loose.group(1)) != null) {
            cmd = loose.group(1);
            text = loose.group(2);
        }
        String kind = kind(cmd);
        if (imageText != null) {
            if (imageText.isBlank()) throw new StandInServer.Fail(422, "No text could be read in the image.");
            kind = kind(cmd.isEmpty() ? prompt : cmd);
            if (kind == null) return imageText;
            text = imageText;
        }
        List<String> s = sentences(text);
        if (s.isEmpty()) throw new StandInServer.Fail(422, "The request has no text to work on.");
        if (kind == null) return cmd.isEmpty() ? outline(text, List.of()) : "**" + bare(cmd) + "**\n" + bullets(s, "- ");
        return switch (kind) {
            case "translate" -> translateTo(cmd, text);
            case "title" -> title(text);
            case "shorter" -> shorter(s);
            case "longer" -> longer(text, s);
            case "keypoints" -> bullets(weightiest(s, Math.min(7, (s.size() + 1) / 2)), "- ");
            case "summary" -> summary(s);
            case "grammar" -> s.stream().map(Writer::grammar).collect(Collectors.joining(" "));
            case "actions" -> actions(s);
            case "explain" -> explain(text, s);
            case "tone" -> tone(cmd, text);
            case "simplify" -> simplify(s);
            default -> "## " + title(text) + "\n\n" + bullets(s.size() > 1 ? s.subList(1, s.size()) : s, "- ");
        };
    }

    /** The texts of a JSON list of strings (the voice-note summary sends one). */
    static String listText(String json) {
        List<String> out = new ArrayList<>();
        try {
            JsonParser.parseString(json).getAsJsonArray().forEach(e -> out.add(e.isJsonPrimitive() ? e.getAsString() : e.toString()));
        } catch (RuntimeException e) {
            return json;
        }
        return out.stream().map(t -> t.matches(".*[.!?]$") ? t : t + ".").collect(Collectors.joining("\n"));
    }

    static String translateTo(String cmd, String text) {
        Matcher m = Pattern.compile("(?i)^.*\\b(?:to|into|in)\\s+([\\p{L}() ]+?)\\s*$").matcher(cmd.trim());
        if (!m.matches()) throw new StandInServer.Fail(422, "The request names no language to translate into.");
        String target = m.group(1), last = target.replaceAll(".*\\s", "");
        return StandInServer.Tools.translate("", StandInServer.Tools.lang(target) == null && StandInServer.Tools.lang(last) != null ? last : target, text);
    }

    static String title(String text) {
        List<String> w = Arrays.asList(bare(sentences(text).get(0)).replace("\"", "").split("\\s+"));
        return capital(String.join(" ", w.subList(0, Math.min(8, w.size()))));
    }

    static String summary(List<String> s) {
        String gist = String.join(" ", weightiest(s, Math.max(1, Math.min(5, (s.size() + 2) / 3))));
        return s.size() < 4 ? gist : gist + "\n\nKey points:\n" + bullets(weightiest(s, Math.min(5, (s.size() + 1) / 2)), "- ");
    }

    static String shorter(List<String> s) {
        List<String> kept = s.size() > 2 ? weightiest(s, (2 * s.size() + 2) / 3) : s;
        return kept.stream().map(x -> {
            String t = x.replaceAll("\\s*\\([^)]*\\)", "");
            for (String f : FILLER) t = t.replaceAll("(?i)\\b" + f + "\\s+", "");
            return capital(HEDGE.matcher(t).replaceAll("").trim());
        }).collect(Collectors.joining(" "));
    }

    static String longer(String text, List<String> s) {
        StringBuilder sb = new StringBuilder(String.join(" ", s)).append("\n\nIn more detail:");
        for (String[] t : terms(s, 4)) {
            long times = words(text).stream().filter(t[0]::equals).count();
            sb.append("\n- ").append(capital(t[0])).append(" (mentioned ").append(times).append(times == 1 ? " time" : " times")
                    .append("): ").append(bare(t[1])).append('.');
        }
        return sb.toString();
    }

    static String grammar(String sentence) {
        String t = replaceWords(sentence, SPELLING, true).replaceAll("\\s+([,.!?;:])", "$1").replaceAll("([,;:])(?=\\p{L})", "$1 ");
        t = t.replaceAll("(?i)\\b(\\p{L}+)(\\s+\\1\\b)+", "$1");
        return capital(t.matches("(?s).*[.!?\"')]$") ? t : t + ".");
    }

    static String actions(List<String> s) {
        List<String> items = s.stream().filter(x -> ACTION.matcher(x).find()).toList();
        if (items.isEmpty()) return s.stream().map(x -> "- [ ] Follow up: " + bare(x)).collect(Collectors.joining("\n"));
        return bullets(items.stream().map(Writer::capital).toList(), "- [ ] ");
    }

    static String explain(String text, List<String> s) {
        StringBuilder sb = new StringBuilder("In simple terms: ").append(simplify(s)).append("\n\nKey terms:");
        for (String[] t : terms(s, 3)) {
            List<String> w = Arrays.asList(bare(t[1]).split("\\s+"));
            sb.append("\n- ").append(t[0]).append(": as in \"").append(String.join(" ", w.subList(0, Math.min(12, w.size())))).append("\"");
        }
        return sb.toString();
    }

    static String simplify(List<String> s) {
        List<String> out = new ArrayList<>();
        for (String x : s) {
            String t = replaceWords(x, SIMPLER, true);
            for (String part : words(t).size() > 20 ? t.split(";\\s*|,\\s*(?=(and|but|which|so)\\b)") : new String[]{t})
                if (!part.isBlank()) out.add(capital(bare(part.replaceFirst("^(and|but|which|so)\\s+", ""))) + ".");
        }
        return String.join(" ", out);
    }

    /** Word substitution by the tone the command names (AppPreference.tone). */
    static String tone(String cmd, String text) {
        String c = cmd.toLowerCase(Locale.ROOT);
        if (c.contains("friend") || c.contains("casual")) {
            String t = replaceWords(replaceWords(text, CONTRACTIONS, false), new String[][]{{"hello", "hi"}, {"thank you", "thanks"}}, true);
            return t.replaceAll("\\.\\s*$", "") + "!";
        }
        if (c.contains("straight") || c.contains("direct")) {
            return sentences(HEDGE.matcher(text).replaceAll("")).stream().map(x -> capital(bare(x)) + ".").collect(Collectors.joining(" "));
        }
        if (c.contains("funny") || c.contains("humor")) {
            StringBuilder sb = new StringBuilder();
            int i = 0;
            for (String[] t : terms(sentences(text), Integer.MAX_VALUE))
                sb.append(bare(t[1])).append(i++ % 2 == 0 ? " (yes, " + t[0] + ", of all things)! " : " - who knew " + t[0] + " could be this exciting? ");
            return sb.length() == 0 ? text + " :)" : sb.toString().trim();
        }
        return replaceWords(replaceWords(text, CONTRACTIONS, true), INFORMAL, true).replace("!", ".");
    }

    /** A short outline of a text: its keywords as a heading, then its weightiest sentences. */
    static String outline(String text, List<String> earlier) {
        List<String> k = keywords(text, 4);
        StringBuilder sb = new StringBuilder("**Topic: ").append(k.isEmpty() ? title(text) : String.join(", ", k)).append("**\n");
        sb.append(bullets(weightiest(sentences(text), 5), "- "));
        if (!earlier.isEmpty()) sb.append("\n\nEarlier in this chat: ").append(String.join(", ", earlier)).append('.');
        return sb.toString();
    }

    /**
     * A chat turn: the sentences of the user's notes that share the most words with the question,
     * with those notes' ids as sources; without a match, an outline of the question.
     */
    static Map<String, Object> chat(String question, List<String> history, Map<String, String> notes) {
        if (question.isBlank()) throw new StandInServer.Fail(422, "The message is empty.");
        Set<String> asked = words(question).stream().filter(Writer::key).collect(Collectors.toSet());
        record Hit(String note, String sentence, long overlap) {}
        List<Hit> hits = new ArrayList<>();
        notes.forEach((id, text) -> sentences(text).forEach(x -> {
            long n = words(x).stream().distinct().filter(asked::contains).count();
            if (n > 0) hits.add(new Hit(id, x, n));
        }));
        hits.sort(Comparator.comparingLong(h -> -h.overlap()));
        List<Hit> best = hits.subList(0, Math.min(3, hits.size()));
        if (!best.isEmpty()) {
            String content = "From your notes:\n" + bullets(best.stream().map(Hit::sentence).toList(), "- ");
            return StandInServer.map("role", "assistant", "content", content, "sources", best.stream().map(Hit::note).distinct().toList());
        }
        StringBuilder askedBefore = new StringBuilder();
        for (int i = 0; i < history.size(); i += 2) askedBefore.append(history.get(i)).append(' ');
        List<String> earlier = keywords(askedBefore.toString(), 3);
        return StandInServer.map("role", "assistant", "content", outline(question, earlier), "sources", List.of());
    }

    // ---- quiz and flashcards ----

    /** Fill-in-the-blank questions: each sentence loses its longest content word, the options are words of the note. */
    static List<Map<String, Object>> quiz(String text, int count) {
        List<String> pool = keywords(text, 50);
        List<Map<String, Object>> out = new ArrayList<>();
        Set<String> used = new HashSet<>();
        for (String s : sentences(text)) {
            if (out.size() == count) break;
            String answer = words(s).stream().filter(Writer::key).filter(w -> !used.contains(w)).max(Comparator.comparingInt(String::length)).orElse(null);
            if (answer == null || words(s).size() < 4) continue;
            used.add(answer);
            List<String> others = pool.stream().filter(w -> !w.equals(answer)).toList(), options = new ArrayList<>();
            for (int i = 0; i < others.size() && options.size() < 3; i++) options.add(others.get((i + 3 * out.size()) % others.size()));
            for (String extra : List.of(answer + "s", "non-" + answer, answer.substring(0, answer.length() - 1)))
                if (options.size() < 3 && !options.contains(extra)) options.add(extra);
            Random shuffle = new Random(s.hashCode());
            int correct = shuffle.nextInt(4);
            options.add(correct, answer);
            String blanked = s.replaceFirst("(?i)\\b" + Pattern.quote(answer) + "\\b", "_____");
            out.add(StandInServer.map("id", UUID.randomUUID().toString(), "question", "Which word fills the blank? " + blanked,
                    "options", options, "correct_index", correct, "explanation", "The note says: " + s));
        }
        return out;
    }

    /** "X is Y" sentences ask what X is; other sentences ask for their longest content word. */
    static List<Map<String, Object>> flashcards(String text, int count) {
        List<Map<String, Object>> out = new ArrayList<>();
        Pattern def = Pattern.compile("(?i)^(.{2,80}?)\\s+(is|are|was|were|means)\\s+(.{2,})$");
        for (String s : sentences(text)) {
            if (out.size() == count) break;
            Matcher m = def.matcher(bare(s));
            String q, a;
            if (m.matches()) {
                q = "What " + m.group(2).toLowerCase(Locale.ROOT).replace("means", "does") + " " + m.group(1).replaceFirst("^(The|A|An) ", "the ")
                        + (m.group(2).equalsIgnoreCase("means") ? " mean?" : "?");
                a = capital(m.group(3)) + ".";
            } else {
                a = words(s).stream().filter(Writer::key).max(Comparator.comparingInt(String::length)).orElse(null);
                if (a == null) continue;
                q = "Fill in the blank: " + s.replaceFirst("(?i)\\b" + Pattern.quote(a) + "\\b", "_____");
            }
            out.add(StandInServer.map("id", UUID.randomUUID().toString(), "question", q, "answer", a));
        }
        return out;
    }

    // ---- YouTube ----

    /** No video can be fetched here, so the transcript and summary are built from what the link itself says. */
    static Map<String, Object> youtube(String link) {
        Matcher m = Pattern.compile("(?:youtube\\.com/(?:watch\\?(?:.*&)?v=|shorts/|embed/|live/|v/)|youtu\\.be/)([A-Za-z0-9_-]{6,})").matcher(link);
        if (!m.find()) throw new StandInServer.Fail(422, "The link is not a YouTube video link.");
        String id = m.group(1);
        Matcher t = Pattern.compile("[?&]t=(\\d+)").matcher(link);
        Matcher list = Pattern.compile("[?&]list=([A-Za-z0-9_-]+)").matcher(link);
        String kind = link.contains("/shorts/") ? "short" : link.contains("/live/") ? "live stream" : "video";
        // The app shows the summary ("output") as HTML in the note.
        StringBuilder out = new StringBuilder("<h2>YouTube " + kind + " " + id + "</h2><ul><li>Link: https://www.youtube.com/watch?v=" + id + "</li>");
        if (t.find()) out.append("<li>Starts at ").append(Integer.parseInt(t.group(1)) / 60).append(" min ").append(Integer.parseInt(t.group(1)) % 60).append(" s</li>");
        if (list.find()) out.append("<li>Part of playlist ").append(list.group(1)).append("</li>");
        out.append("</ul><p>No transcript could be fetched for this ").append(kind).append(", so this summary only describes its link.</p>");
        return StandInServer.map("transcript", "YouTube " + kind + " " + id + ".", "output", out.toString());
    }
}
