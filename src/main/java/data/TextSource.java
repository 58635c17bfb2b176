package data;

public class TextSource {
}
