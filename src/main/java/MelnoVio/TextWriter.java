package MelnoVio;

// MenuCanvas keeps one; nothing writes through it.
public class TextWriter
{
}
