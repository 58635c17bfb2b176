package app.data;

public class Lookup {
}
