package data;

public class Ints {
}
