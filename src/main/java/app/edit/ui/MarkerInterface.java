package app.edit.ui;

public interface MarkerInterface {
}
