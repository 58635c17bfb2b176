package app.store;

public class LoadTask {
}
