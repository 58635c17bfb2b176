package data;

public class Combiner {
}
