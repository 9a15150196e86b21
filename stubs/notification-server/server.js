// Stand-in for the app's notification server: socket.io 4 on 127.0.0.1, path /vonews. Settings: PORT (0 takes a
// free port), API_KEY; a wrong apikey is refused at the handshake. A client's "notification" emit subscribes it;
// POST /notify sends a JSON object to the subscribers.
const http = require('http');
const { Server } = require('socket.io');

const apiKey = process.env.API_KEY || '';
const subscribers = new Set();

const server = http.createServer((req, res) => {
  if (req.method !== 'POST' || req.url !== '/notify') {
    res.writeHead(404).end();
    return;
  }
  let body = '';
  req.on('data', (chunk) => { body += chunk; });
  req.on('end', () => {
    try {
      const notification = JSON.parse(body);
      if (notification === null || typeof notification !== 'object' || Array.isArray(notification)) throw body;
      subscribers.forEach((socket) => socket.emit('notification', notification));
      res.writeHead(200).end(`sent to ${subscribers.size}\n`);
    } catch (e) {
      res.writeHead(400).end('a JSON object is expected\n');
    }
  });
});

const io = new Server(server, {
  path: '/vonews',
  allowEIO3: true,
  allowRequest: (req, callback) =>
    callback(null, new URL(req.url, 'http://localhost').searchParams.get('apikey') === apiKey),
});
io.on('connection', (socket) => {
  socket.on('notification', () => subscribers.add(socket));
  socket.on('disconnect', () => subscribers.delete(socket));
});

server.listen(Number(process.env.PORT || 3000), '127.0.0.1', () => {
  console.log(`listening on ${server.address().port}`);
});
